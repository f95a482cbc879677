/*
 * Supplies the calling thread's ThreadLocalRandom as the Java Random behind Kotlin's platform
 * random wrapper.
 */
package random.provider;

import kotlin.random.AbstractPlatformRandom;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadRandomProvider extends AbstractPlatformRandom {
   @Override
   public Random getImpl() {
      Random random = ThreadLocalRandom.current();
      return random;
   }
}

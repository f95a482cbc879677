package random.provider;

import k5.a_2;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadRandomProvider extends a_2 {
   @Override
   public Random e() {
      // ThreadLocalRandom.current() returns the calling thread's own instance, so the result
      // should not be handed to other threads.
      Random random = ThreadLocalRandom.current();
      return random;
   }
}

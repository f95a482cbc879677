/*
 * Empty abstract base that makes every subclass java.io.Serializable.
 */
package video.poster.maker.designer.create;

import java.io.Serializable;

public abstract class PMSerializableBase implements Serializable {
}

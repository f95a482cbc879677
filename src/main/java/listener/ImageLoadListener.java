package listener;

import java.util.List;

/** The picker's selection changed; images is the whole selection. */
public interface ImageLoadListener {
    void onLoaded(List images);
}

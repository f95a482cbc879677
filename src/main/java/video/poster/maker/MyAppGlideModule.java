package video.poster.maker;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Declares no members; all behaviour is inherited from AppGlideModule.
 */
public class MyAppGlideModule extends AppGlideModule {
}

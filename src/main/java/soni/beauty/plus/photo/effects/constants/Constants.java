package soni.beauty.plus.photo.effects.constants;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Values shared by the adapters.
 */
public class Constants {

    /**
     * How the adapters show their thumbnails.
     */
    public static DisplayImageOptions optionsadapter = DisplayImageOptions.createSimple();
}

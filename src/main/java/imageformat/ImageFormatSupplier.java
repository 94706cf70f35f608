package imageformat;

import com.facebook.imageformat.ImageFormatChecker;

import kotlin.jvm.functions.Function0;

/**
 * Kotlin Function0 wrapper around ImageFormatChecker.getInstance(). The int constructor ignores its
 * argument.
 */
public final class ImageFormatSupplier implements Function0 {
    public ImageFormatSupplier() {}

    @Override
    public final Object invoke() {
        return ImageFormatChecker.getInstance();
    }

    public ImageFormatSupplier(int i) {}
}

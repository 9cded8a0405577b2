package okhttp3;

import android.graphics.drawable.Drawable;

import java.nio.file.FileSystemException;
import java.nio.file.NoSuchFileException;

import net.gotev.uploadservice.UploadService;

import org.nativescript.widgets.BoxShadowDrawable;

/**
 * Each method forwards one call and returns its result unchanged.
 */
public final class Headers$$ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ int m(BoxShadowDrawable boxShadowDrawable, Drawable drawable) {
        return boxShadowDrawable.addLayer(drawable);
    }

    public static /* synthetic */ Object m(ClassValue classValueCtorCache$cache$1, Class cls) {
        return classValueCtorCache$cache$1.get(cls);
    }

    /**
     * Arguments are file, other file and reason, in that order; any may be null.
     */
    public static /* synthetic */ FileSystemException m(String str, String str2, String str3) {
        return new FileSystemException(str, str2, str3);
    }

    /**
     * Same argument order as above; NoSuchFileException is a FileSystemException subtype.
     */
    public static /* synthetic */ NoSuchFileException m_2(String str, String str2, String str3) {
        return new NoSuchFileException(str, str2, str3);
    }

    /**
     * Empty body: calling this has no effect.
     */
    public static /* synthetic */ void m() {
    }

    public static /* synthetic */ void m(UploadService uploadService, int i) {
        uploadService.stopForeground(i);
    }
}

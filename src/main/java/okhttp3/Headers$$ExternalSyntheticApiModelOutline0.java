/*
 * Static forwarders, each handing its arguments to one library or platform call and returning that
 * call's result where there is one, except the empty no-argument m. They keep no state, and the
 * overloads named m are told apart by their argument types.
 */
package okhttp3;

import android.graphics.drawable.Drawable;

import java.nio.file.FileSystemException;
import java.nio.file.NoSuchFileException;

import net.gotev.uploadservice.UploadService;

import org.nativescript.widgets.BoxShadowDrawable;

public final class Headers$$ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ int m(BoxShadowDrawable boxShadowDrawable, Drawable drawable) {
        return boxShadowDrawable.addLayer(drawable);
    }

    /**
     * ClassValue.get computes the value for type on the first request and returns the cached value
     * after that.
     */
    public static /* synthetic */ Object m(ClassValue classValue, Class type) {
        return classValue.get(type);
    }

    public static /* synthetic */ FileSystemException m(String file, String other, String reason) {
        return new FileSystemException(file, other, reason);
    }

    /**
     * Its three String parameters match the FileSystemException overload above, so it needs the
     * distinct name m_2.
     */
    public static /* synthetic */ NoSuchFileException m_2(String file, String other, String reason) {
        return new NoSuchFileException(file, other, reason);
    }

    public static /* synthetic */ void m() {
    }

    /**
     * Passes the int behavior flag unchanged to stopForeground, which ends the service's
     * foreground state.
     */
    public static /* synthetic */ void m(UploadService uploadService, int notificationBehavior) {
        uploadService.stopForeground(notificationBehavior);
    }
}

/*
 * Receives screen-mute changes as a boolean from PlatformUtil's receiver and remote callback.
 */
package android.util;

public interface ScreenMuteListener {
     public void onScreenMuteStatusChanged(boolean status);
}

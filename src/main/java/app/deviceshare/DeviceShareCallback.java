package app.deviceshare;

/**
 * Marker for the device share's callbacks; NoOpDeviceShareCallback is the one that does nothing.
 */
public interface DeviceShareCallback {
}

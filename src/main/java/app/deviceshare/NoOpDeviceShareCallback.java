package app.deviceshare;

/**
 * Implements DeviceShareCallback and declares no members of its own.
 */
public final class NoOpDeviceShareCallback implements DeviceShareCallback {
}

/*
 * A plain enum with two constants and no fields.
 */
package ads.model.config;

/** User data the configuration may allow the SDK to send. */
public enum DataPermission {
    InstalledPackages, UserInformation
}

/*
 * A mutable holder with two public string fields, both null until set.
 */
package ads.model.context;

/** The mobile carrier: its code (MCC+MNC) and name. */
public final class CarrierInfo {
    public String code;
    public String name;
}

/*
 * Holds twelve client description values that are set once by the constructor and read through
 * getters overriding LogClientInfo. equals compares them against any LogClientInfo through its
 * getters and stops at the first mismatch. hashCode folds the same twelve fields in the same
 * order, so equal instances hash alike, and toString renders them all. Nothing changes after
 * construction, so no call order is needed.
 */
package app.transport.log;

/**
 * Immutable client description. Every field may be null; a null field counts as equal only to a
 * null.
 */
public final class AndroidClientInfo extends LogClientInfo {
    /**
     * Boxed rather than int so that an unknown version can be null. For the same reason equals
     * compares it with equals and not ==, since boxed values outside the small cache are distinct
     * objects.
     */
    public final Integer sdkVersion;
    public final String model;
    public final String hardware;
    public final String device;
    public final String product;
    public final String osBuild;
    public final String manufacturer;
    public final String fingerprint;
    public final String locale;
    public final String country;
    public final String mccMnc;
    public final String applicationBuild;

    /**
     * Stores each argument as given, without checks, so any of them may be null. All are String or
     * Integer, both immutable, so no copies are needed to keep the instance unchanging.
     */
    public AndroidClientInfo(Integer sdkVersion, String model, String hardware, String device, String product, String osBuild, String manufacturer, String fingerprint, String locale, String country, String mccMnc, String applicationBuild) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.hardware = hardware;
        this.device = device;
        this.product = product;
        this.osBuild = osBuild;
        this.manufacturer = manufacturer;
        this.fingerprint = fingerprint;
        this.locale = locale;
        this.country = country;
        this.mccMnc = mccMnc;
        this.applicationBuild = applicationBuild;
    }

    /**
     * The getters return the stored field unchanged, null included. equals reads the other side
     * only through these methods.
     */
    @Override
    public final Integer getSdkVersion() {
        return sdkVersion;
    }

    @Override
    public final String getCountry() {
        return country;
    }

    @Override
    public final String getDevice() {
        return device;
    }

    @Override
    public final String getFingerprint() {
        return fingerprint;
    }

    @Override
    public final String getHardware() {
        return hardware;
    }

    @Override
    public final String getOsBuild() {
        return osBuild;
    }

    @Override
    public final String getManufacturer() {
        return manufacturer;
    }

    @Override
    public final String getMccMnc() {
        return mccMnc;
    }

    @Override
    public final String getModel() {
        return model;
    }

    @Override
    public final String getLocale() {
        return locale;
    }

    @Override
    public final String getProduct() {
        return product;
    }

    @Override
    public final String getApplicationBuild() {
        return applicationBuild;
    }

    @Override
    public final boolean equals(Object obj) {
        // Each field is compared with the getter that returns that same field in this class. Two
        // instances holding equal fields are therefore equal, whichever one is asked.
        if (obj == this) {
            // The same reference needs no field checks.
            return true;
        } else if (obj instanceof LogClientInfo) {
            // Any LogClientInfo is accepted, not only this class. Another implementation whose
            // getters return the same twelve values therefore compares equal from this side.
            LogClientInfo other = (LogClientInfo) obj;
            // Example: a null sdkVersion here against 30 on the other side gives false. Each &&
            // below then short-circuits, so no later getter of the other object is called.
            boolean result = this.sdkVersion == null ? other.getSdkVersion() == null : this
                    .sdkVersion.equals(other.getSdkVersion());
            result = result && (this.model == null ? other.getModel() == null : this.model.equals(other.getModel()));
            result = result && (this.hardware == null ? other.getHardware() == null : this.hardware.equals(other.getHardware()))
                    ;
            result = result && (this.device == null ? other.getDevice() == null : this.device.equals(other.getDevice()));
            result = result && (this.product == null ? other.getProduct() == null : this.product.equals(other.getProduct()));
            result = result && (this.osBuild == null ? other.getOsBuild() == null : this.osBuild.equals(other.getOsBuild()));
            result = result && (this.manufacturer == null ? other.getManufacturer() == null : this.manufacturer.equals(other.getManufacturer()))
                    ;
            result = result && (this.fingerprint == null ? other.getFingerprint() == null : this.fingerprint.equals(other.getFingerprint()))
                    ;
            result = result && (this.locale == null ? other.getLocale() == null : this.locale.equals(other.getLocale()));
            result = result && (this.country == null ? other.getCountry() == null : this.country.equals(other.getCountry()));
            result = result && (this.mccMnc == null ? other.getMccMnc() == null : this.mccMnc.equals(other.getMccMnc()));
            return result && (this.applicationBuild == null ? other.getApplicationBuild() == null : this.applicationBuild
                    .equals(other.getApplicationBuild()));
        } else {
            // Null and unrelated types end here, since instanceof is false for null.
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 1000003 and then XORs in the next field, with null counting as
        // 0. The field order must match equals so that equal objects hash equally.
        int h = 1;
        // Example of the first step: 1 times 1000003 is 1000003, and an Integer of 30 hashes to
        // 30, so h becomes 1000003 XOR 30, which is 1000029. Later multiplications overflow int
        // and wrap silently, which only mixes the bits further.
        h *= 1000003;
        h ^= sdkVersion == null ? 0 : sdkVersion.hashCode();
        h *= 1000003;
        h ^= model == null ? 0 : model.hashCode();
        h *= 1000003;
        h ^= hardware == null ? 0 : hardware.hashCode();
        h *= 1000003;
        h ^= device == null ? 0 : device.hashCode();
        h *= 1000003;
        h ^= product == null ? 0 : product.hashCode();
        h *= 1000003;
        h ^= osBuild == null ? 0 : osBuild.hashCode();
        h *= 1000003;
        h ^= manufacturer == null ? 0 : manufacturer.hashCode();
        h *= 1000003;
        h ^= fingerprint == null ? 0 : fingerprint.hashCode();
        h *= 1000003;
        h ^= locale == null ? 0 : locale.hashCode();
        h *= 1000003;
        h ^= country == null ? 0 : country.hashCode();
        h *= 1000003;
        h ^= mccMnc == null ? 0 : mccMnc.hashCode();
        h *= 1000003;
        h ^= applicationBuild == null ? 0 : applicationBuild.hashCode();
        // An instance with every field null still hashes to a fixed nonzero product of the
        // multiplier, not to 0.
        return h;
    }

    /**
     * String concatenation converts each value itself, so no null check is needed before printing
     * a field.
     */
    @Override
    public final String toString() {
        // Prints every field by name, nulls included.
        return "AndroidClientInfo{" + "sdkVersion=" + sdkVersion + ", model=" + model + ", hardware="
                + hardware + ", device=" + device + ", product=" + product + ", osBuild=" + osBuild + ", manufacturer="
                + manufacturer + ", fingerprint=" + fingerprint + ", locale=" + locale + ", country="
                + country + ", mccMnc=" + mccMnc + ", applicationBuild=" + applicationBuild + "}";
    }
}

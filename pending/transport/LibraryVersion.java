/*
 * Immutable pair of a library name and a version, equal by value to any LibraryInfo.
 */
package transport;

public final class LibraryVersion extends LibraryInfo {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // Only version is checked for null; libraryName is stored as given.
        if (version == null) {
            throw new NullPointerException("Null version");
        } else {
            this.version = version;
        }
    }

    @Override
    public String getLibraryName() {
        return this.libraryName;
    }


    @Override
    public String getVersion() {
        return this.version;
    }

    public String toString() {
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof LibraryInfo)) {
            return false;
        } else {
            LibraryInfo another = (LibraryInfo) object;
            return this.libraryName.equals(another.getLibraryName()) && this.version.equals(another.getVersion());
        }
    }

    public int hashCode() {
        // Mixes the two hashes as ((name hash ^ 1000003) * 1000003) ^ version hash, with int
        // overflow wrapping silently.
        int hCode = this.libraryName.hashCode();
        hCode ^= 1000003;
        hCode *= 1000003;
        hCode ^= this.version.hashCode();
        return hCode;
    }
}

/*
 * Wraps a Java class as a declaration container; equality, hash and text all come from that class.
 */
package kotlin.jvm.internal

class ClassReference(override val jClass: Class<*>) : ClassBasedDeclarationContainer {
    override fun equals(other: Any?) = other is ClassReference && jClass == other.jClass

    override fun hashCode() = jClass.hashCode()

    override fun toString() = jClass.toString() + " (Kotlin reflection is not available)"
}

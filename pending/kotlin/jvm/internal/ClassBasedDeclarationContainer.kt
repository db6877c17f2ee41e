package kotlin.jvm.internal

import reflection.DeclarationContainer

/**
 * A declaration container backed by a single Java class, exposed as jClass.
 */
interface ClassBasedDeclarationContainer : DeclarationContainer {
    /**
     * Returns the Java [Class] corresponding to this type.
     */
    val jClass: Class<*>
}

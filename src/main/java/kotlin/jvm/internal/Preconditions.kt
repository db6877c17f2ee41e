package kotlin.jvm.internal

/**
 * The members of the obfuscated g_2 that the game calls: the test-mode flags and two precondition
 * checks. The rest waits in pending as PreconditionsWaiting.
 */
class Preconditions {
	companion object {
		@JvmField
		var x = false
		@JvmField
		var y = false
		@JvmStatic
		fun checkArgument(value: Int, template: String, expression: Boolean) {
			if (!expression) {
				throw IllegalArgumentException(MergeGridGeometry.lenientFormat(template, value))
			}
		}

		@JvmStatic
		fun checkState(value: Int, template: String, expression: Boolean) {
			if (!expression) {
				throw IllegalStateException(MergeGridGeometry.lenientFormat(template, value))
			}
		}
	}
}

package kotlin.jvm.internal

import app.level.MergeLevelData

import com.badlogic.gdx.math.Vector2

import java.util.logging.Level
import java.util.logging.Logger

/**
 * The members of the obfuscated l_2 that the game calls: the merge grid's cell positions and the
 * message formatting of the precondition checks. The rest waits in pending as MergeGridGeometryWaiting.
 */
class MergeGridGeometry {
	companion object {
		@JvmStatic
		fun cellCenter(levelData: MergeLevelData, column: Int, row: Int): Vector2 {
			val rowF = row.toFloat()
			// Each row or column step moves 80 in x and 45 in y. For example, sizeX 5, column 0
			// and row 0 give (80, 225).
			val startY = rowF * 45.0f + (levelData.sizeX - column - 1) * 45.0f
			return Vector2(rowF * 80.0f + column * 80.0f + 80.0f, startY + 45.0f)
		}

		@JvmStatic
		fun cellOrigin(levelData: MergeLevelData, column: Int, row: Int): Vector2 {
			val rowF = row.toFloat()
			val startY = rowF * 45.0f + (levelData.sizeX - column - 1) * 45.0f
			// Same cell origin as cellCenter without the one-cell offset: sizeX 5, column 0 and row 0 give
			// (0, 180).
			return Vector2(80.0f * rowF + column * 80.0f, startY)
		}

		@JvmStatic
		fun gridSize(levelData: MergeLevelData): Vector2 {
			val sizeX = levelData.sizeX
			val sizeY = levelData.sizeY
			// Total extent of a grid of sizeX by sizeY cells.
			return Vector2(sizeY * 80.0f + sizeX * 80.0f, sizeY * 45.0f + sizeX * 45.0f)
		}

		@JvmStatic
		fun lenientFormat(template: String, vararg args: Any?): String {
			// Overwrites the vararg array with the strings of its arguments. A throwing toString
			// is logged and replaced by "<Class@hash threw ExceptionClass>".
			@Suppress("UNCHECKED_CAST")
			val values = args as Array<Any?>
			for (index in values.indices) {
				val value = values[index]
				values[index] = if (value == null) {
					"null"
				} else {
					try {
						value.toString()
					} catch (e: Exception) {
						val name = value.javaClass.name
						val code = Integer.toHexString(System.identityHashCode(value))
						val capacity = name.length + 1 + code.length
						val identityString = StringBuilder(capacity).append(name).append('@').append(code).toString()

						Logger.getLogger("com.google.common.base.Strings")
							.log(
								Level.WARNING,
								if (identityString.isNotEmpty()) "Exception during lenientFormat for $identityString" else "Exception during lenientFormat for ",
								e
							)
						val name2 = e.javaClass.name
						val nameCapacity = 9 + identityString.length
						StringBuilder(name2.length + nameCapacity).append("<").append(identityString)
							.append(" threw ").append(name2).append(">").toString()
					}
				}
			}

			val builder =
				StringBuilder(values.size * 16 + template.length)
			var templateStart = 0
			var argIndex = 0
			while (argIndex < values.size) {
				// Only %s is recognised; other % sequences are copied unchanged.
				val placeholderStart = template.indexOf("%s", templateStart)
				if (placeholderStart == -1) {
					break
				}
				builder.append(template, templateStart, placeholderStart)
				builder.append(values[argIndex])
				templateStart = placeholderStart + 2
				argIndex++
			}
			builder.append(template, templateStart, template.length)

			// if we run out of placeholders, append the extra args in [brackets]
			if (argIndex < values.size) {
				// For example, lenientFormat("a %s", 1, 2) gives "a 1 [2]".
				builder.append(" [")
				builder.append(values[argIndex++])
				while (argIndex < values.size) {
					builder.append(", ")
					builder.append(values[argIndex++])
				}
				builder.append(']')
			}
			return builder.toString()
		}
	}
}

/*
 * Turns a string into a scaled Aztec bit matrix in e(), writes one codeword step of a digit-pair
 * and latch scheme in encode(), and keeps small array, bundle and byte helpers in the companion.
 * e() runs in fixed stages. The bytes go through a search over candidate encoder states, and the
 * lowest-ranked state's token chain becomes a bit buffer. A symbol size is then chosen or checked
 * and check words are added. Layers, the mode message, the bullseye and the reference grid are
 * drawn before the result is scaled. encode() reads and advances the position in the EncodingState
 * it is given, and it may set newMode for its caller to act on.
 */
package app.barcode.aztec

import android.os.Bundle
import app.algorithm.RingLocator
import app.asset.AssetCache
import app.bits.BitBuffer
import app.bits.BitGrid
import app.contract.SharedContract
import app.assets.SpineActorCache
import app.encoding.EncodingState
import app.encoding.SymbolEncoder
import app.event.ActorEventUtils
import app.feature.FeatureHook
import app.geometry.AffineTransformation
import app.media.LogUtil
import app.pk.ui.SortComparator
import app.level.TileKey
import app.spine.SpineSkeletonDefinition
import app.symbol.AztecLayout
import app.symbol.AztecState
import app.symbol.AztecTextEncoder
import app.symbol.AztecToken
import app.tilemap.TiledMapLoader
import cn.lorrolix.minigame.llk.ElementType
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver
import com.badlogic.gdx.math.GridPoint2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.utils.Align
import com.facebook.internal.c0_2
import com.lorrolix.common.scene2d.ui.actors.RemovableSpineActor
import cn.lorrolix.entities.TiledMapDefinition
import com.google.android.gms.internal.drive.w2_2
import com.google.gson.internal.LinkedTreeMap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import game.llk.ElementTypePair
import game.llk.GameState
import game.llk.LevelData
import game.llk.LlkElement
import game.llk.PlacedElement
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.EnumMap
import java.util.HashMap
import java.util.LinkedList
import java.util.Random
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Envelope
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.GeometryCollection
import org.locationtech.jts.geom.GeometryCollectionIterator
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.LinearRing
import org.locationtech.jts.geom.Location
import org.locationtech.jts.geom.Polygon

/**
 * This holds Aztec symbol generation in e(), a codeword step in encode(), and unrelated static
 * helpers in the companion. The game's helpers (shapes, point location, Spine effects) are in
 * AztecEncoder (src/main/java/app/barcode/aztec/AztecEncoder.kt); the rest waits here for the
 * classes it uses, and goes back into AztecEncoder once these compile.
 */
class AztecEncoderWaiting : w2_2, com.google.gson.internal.h_2, com.google.zxing.d_2, SharedContract, SymbolEncoder, FeatureHook {
    /**
     * Returns a new array holding bytes from offset up to offset + length. If that end passes the
     * array size, Arrays.copyOfRange pads the copy with zeros. A null array throws.
     */
    override fun zzc(bytes: ByteArray?, offset: Int, length: Int): ByteArray {
        return Arrays.copyOfRange(bytes, offset, offset + length)
    }

    /**
     * Each call makes a new, empty LinkedTreeMap. Its iteration follows insertion order.
     */
    override fun c(): Any {
        return LinkedTreeMap<Any?, Any?>()
    }

    /**
     * Writes the codewords for the characters at context.position. A run of at least two digits
     * becomes one pair codeword; otherwise the look-ahead picks a mode. Mode 0 writes the
     * character itself. Any other mode writes only a latch codeword and sets newMode without
     * moving position, so the encoder for that mode starts on the same character. A null context
     * throws at once.
     */
    override fun encode(context: EncodingState?) {
        val n = context!!.position
        val msg = context.message
        val len = msg.length
        // Counts consecutive digits from the current position. The loop stops at the first
        // non-digit or at the end of the message, and only whether the count reaches 2 matters
        // below.
        var digitCount = 0
        var i = n
        while (i < len) {
            if (GameUtils.isDigit(msg[i])) {
                digitCount++
                i++
            } else {
                break
            }
        }
        if (digitCount >= 2) {
            var c1 = msg[context.position].code
            var c2 = msg[context.position + 1].code
            if (!GameUtils.isDigit(c1.toChar()) || !GameUtils.isDigit(c2.toChar())) {
                throw IllegalArgumentException("not digits: " + c1.toChar() + c2.toChar())
            }
            c1 -= '0'.code
            c2 -= '0'.code
            // Two digits share one codeword, 130 plus their two-digit value. For example, "47"
            // gives 130 + 47 = 177, so pair codewords run from 130 to 229.
            context.writeCodeword((130 + c1 * 10 + c2).toChar())
            context.position += 2
        } else {
            var c = context.currentChar()
            // lookAheadMode is called with 0 as the current mode. A result of 0 stays in this
            // scheme; results 1 to 5 each map to a fixed latch codeword. Any other result throws
            // IllegalStateException.
            val newMode = GameUtils.lookAheadMode(msg, context.position, 0)
            val latch: Int
            when (newMode) {
                0 -> {
                    // Characters for which isExtendedAscii holds take two codewords, 235 and then
                    // code - 127, so a code of 200 becomes 235, 73. Other characters are written
                    // as code + 1, so 'A' (65) becomes 66.
                    if (GameUtils.isExtendedAscii(c.toChar())) {
                        context.writeCodeword(235.toChar())
                        c -= 127
                        context.writeCodeword(c.toChar())
                        context.position++
                        return
                    } else {
                        context.writeCodeword((c + 1).toChar())
                        context.position++
                        return
                    }
                }
                1 -> {
                    latch = 230
                }
                2 -> {
                    latch = 239
                }
                3 -> {
                    latch = 238
                }
                4 -> {
                    latch = 240
                }
                5 -> {
                    latch = 231
                }
                else -> throw IllegalStateException("Illegal mode: $newMode")
            }
            // The latch goes into the codeword stream before newMode changes, and position is left
            // where it was.
            context.writeCodeword(latch.toChar())
            context.newMode = newMode
        }
    }

    /**
     * Hints are read before the format check, so a null hints map throws a NullPointerException
     * even for a wrong format. Non-numeric ERROR_CORRECTION or AZTEC_LAYERS values throw
     * NumberFormatException. The defaults are ISO-8859-1, 33 percent error correction, and layers
     * 0, which means the smallest fitting size. A negative layers value asks for a compact symbol
     * with that many layers.
     */
    override fun e(contents: String?, format: BarcodeFormat?, hints: EnumMap<EncodeHintType, *>?): BitGrid {
        var charset: Charset = StandardCharsets.ISO_8859_1
        if (hints!!.containsKey(EncodeHintType.CHARACTER_SET)) {
            charset = Charset.forName(hints[EncodeHintType.CHARACTER_SET]!!.toString())
        }
        var eccPercent = 33
        if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
            eccPercent = hints[EncodeHintType.ERROR_CORRECTION]!!.toString().toInt()
        }
        var layers = 0
        if (hints.containsKey(EncodeHintType.AZTEC_LAYERS)) {
            layers = hints[EncodeHintType.AZTEC_LAYERS]!!.toString().toInt()
        }
        if (format != BarcodeFormat.AZTEC) {
            throw IllegalArgumentException("Can only encode AZTEC, but got $format")
        }
        val bytesAll = contents!!.toByteArray(charset)
        val highLevelEncoder = AztecTextEncoder(bytesAll)
        // states holds every candidate encoding still alive after each input position, starting
        // from the single initial state. Each step expands every candidate and then prunes the
        // list with simplifyStates.
        var states: List<AztecState> = listOf(AztecState.INITIAL)
        var index = 0
        while (index < highLevelEncoder.text.size) {
            // next is 0 past the last byte, and 0 matches none of the pair endings. A final CR,
            // '.', ',' or ':' is therefore taken as a single byte.
            val next = if (index + 1 < highLevelEncoder.text.size) highLevelEncoder.text[index + 1] else 0.toByte()
            val c = highLevelEncoder.text[index]
            // the pairs CR LF, ". ", ", " and ": " take a single code
            val charCase: Int
            if (c.toInt() == 13.toByte().toInt()) {
                charCase = if (next.toInt() == 10) 2 else 0
            } else if (c.toInt() == 46.toByte().toInt()) {
                charCase = if (next.toInt() == 32) 3 else 0
            } else if (c.toInt() == 44.toByte().toInt()) {
                charCase = if (next.toInt() == 32) 4 else 0
            } else {
                charCase = if (c.toInt() == 58.toByte().toInt() && next.toInt() == 32) 5 else 0
            }
            // For a pair, each state can latch to mode 4 and write the pair code. When the state
            // is not already in mode 4, it can instead shift there for one code. index then skips
            // both bytes of the pair.
            if (charCase > 0) {
                val result = LinkedList<AztecState>()
                for (state in states) {
                    val state2 = state.endBinaryShift(index)
                    result.add(state2.latchAndAppend(4, charCase))
                    if (state.mode != 4) {
                        result.add(state2.shiftAndAppend(4, charCase))
                    }
                    // Only ". " (3) and ", " (4) get the mode-2 route: code 16 - 3 = 13 or 16 - 4
                    // = 12, each followed by code 1.
                    if (charCase == 3 || charCase == 4) {
                        result.add(
                            state2
                                .latchAndAppend(2, 16 - charCase)
                                .latchAndAppend(2, 1)
                        )
                    }
                    // A state already inside a binary shift may also simply extend it by both
                    // bytes.
                    if (state.binaryShiftByteCount > 0) {
                        val result2 = state.addBinaryShiftChar(index)
                        result.add(result2.addBinaryShiftChar(index + 1))
                    }
                }
                states = AztecTextEncoder.simplifyStates(result)
                index += 2
            } else {
                // For a single byte, each state tries every mode whose charMap entry for the byte
                // is non-zero. endBinaryShift runs at most once per state, and its result is
                // reused for all of those modes.
                val result = LinkedList<AztecState>()
                for (state in states) {
                    val ch = (highLevelEncoder.text[index].toInt() and 0xFF).toChar()

                    val charInCurrentMode = AztecTextEncoder.charMap[state.mode][ch.code] > 0
                    var state2: AztecState? = null
                    for (mode in 0..4) {
                        val charInMode = AztecTextEncoder.charMap[mode][ch.code]
                        if (charInMode > 0) {
                            if (state2 == null) {
                                state2 = state.endBinaryShift(index)
                            }
                            // A latch is tried when the current mode lacks the byte, when the mode
                            // is the current one, or when the mode is 2. So when the current mode
                            // already has the byte, latches to modes other than 2 are not tried.
                            if (!charInCurrentMode || mode == state.mode || mode == 2) {
                                result.add(state2!!.latchAndAppend(mode, charInMode))
                            }
                            // A shift is tried only when the current mode lacks the byte and
                            // shiftTable allows a shift from the current mode to this one, shown
                            // by an entry of 0 or more.
                            if (!charInCurrentMode && AztecTextEncoder.shiftTable[state.mode][mode] >= 0) {
                                result.add(state2!!.shiftAndAppend(mode, charInMode))
                            }
                        }
                    }
                    // Binary shift stays open as a route when a shift is already running or the
                    // current mode has no code for the byte. A byte that no mode's charMap holds
                    // has only this route.
                    if (state.binaryShiftByteCount > 0 || AztecTextEncoder.charMap[state.mode][ch.code] == 0) {
                        result.add(state.addBinaryShiftChar(index))
                    }
                }
                states = AztecTextEncoder.simplifyStates(result)
                index++
            }
        }
        // After the last byte, the state ranked lowest by SortComparator(1) is taken, and any
        // binary shift it has open is closed at the end of the text.
        val minState = Collections.min(states, SortComparator(1))
        val tokens = LinkedList<AztecToken>()
        // Tokens link backwards through previous, so addFirst rebuilds them in message order
        // before their bits are appended.
        var token: AztecToken? = minState.endBinaryShift(highLevelEncoder.text.size).token
        while (token != null) {
            tokens.addFirst(token)
            token = token.previous
        }
        val bits = BitBuffer()
        for (t in tokens) {
            t.appendTo(bits, highLevelEncoder.text)
        }
        // Error correction gets eccPercent of the data bits plus 11. For example, 200 data bits at
        // 33 percent give 66 + 11 = 77, so 277 bits must fit.
        val eccBits = eccPercent * bits.size / 100 + 11
        val totalSizeBits = bits.size + eccBits
        val wordSizes = AztecLayout.WORD_SIZE
        val compact: Boolean
        val layerCount: Int
        val totalBitsInLayer: Int
        val wordSize: Int
        val stuffedBits: BitBuffer
        if (layers == 0) {
            // the smallest symbol whose layers hold the data and its error correction
            var found = false
            var currentCompact = false
            var currentLayers = 0
            var currentTotalBits = 0
            var currentWordSize = 0
            var currentBits: BitBuffer? = null
            // Values of i from 0 to 3 try compact symbols with 1 to 4 layers; values from 4 to 32
            // try full symbols with 4 to 32 layers. An automatic choice therefore never yields a
            // full symbol under 4 layers. Capacity is (88 or 112, plus 16 per layer) times layers:
            // compact with 2 layers holds (88 + 32) * 2 = 240 bits.
            for (i in 0..32) {
                val nextCompact = i <= 3
                val nextLayers = if (nextCompact) i + 1 else i
                val bitsInLayers = ((if (nextCompact) 88 else 112) + (nextLayers shl 4)) * nextLayers
                if (totalSizeBits <= bitsInLayers) {
                    // Stuffing depends only on the word size, so it is redone only when the word
                    // size differs from the previous candidate's.
                    if (currentBits == null || currentWordSize != wordSizes[nextLayers]) {
                        currentWordSize = wordSizes[nextLayers]
                        currentBits = AztecLayout.stuffBits(bits, currentWordSize)
                    }
                    // Only whole words count, so the remainder after dividing by the word size is
                    // dropped. A compact symbol must also hold at most 64 data words, the most its
                    // 6-bit word count can store.
                    val usableBits = bitsInLayers - bitsInLayers % currentWordSize
                    if ((!nextCompact || currentBits!!.size <= currentWordSize shl 6) && currentBits!!.size + eccBits <= usableBits) {
                        currentCompact = nextCompact
                        currentLayers = nextLayers
                        currentTotalBits = bitsInLayers
                        found = true
                        break
                    }
                }
            }
            // When no size up to 32 full layers fits, the call fails.
            if (!found) {
                throw IllegalArgumentException("Data too large for an Aztec code")
            }
            compact = currentCompact
            layerCount = currentLayers
            totalBitsInLayer = currentTotalBits
            wordSize = currentWordSize
            stuffedBits = currentBits!!
        } else {
            // A given layer count is used as it is. A negative count means compact with at most 4
            // layers, and a positive one means full with at most 32. The data-plus-check fit and
            // the compact 64-word limit are both checked against the chosen size.
            compact = layers < 0
            layerCount = Math.abs(layers)
            if (layerCount > if (compact) 4 else 32) {
                throw IllegalArgumentException("Illegal value " + layers + " for layers")
            }
            totalBitsInLayer = ((if (compact) 88 else 112) + (layerCount shl 4)) * layerCount
            wordSize = wordSizes[layerCount]
            val usableBits = totalBitsInLayer - totalBitsInLayer % wordSize
            stuffedBits = AztecLayout.stuffBits(bits, wordSize)
            val stuffedSize = stuffedBits.size
            if (eccBits + stuffedSize > usableBits) {
                throw IllegalArgumentException("Data to large for user specified layer")
            }
            if (compact && stuffedSize > wordSize shl 6) {
                throw IllegalArgumentException("Data to large for user specified layer")
            }
        }
        // generateCheckWords is given the stuffed data, the total layer bits and the word size.
        // Its result supplies every bit read when the layers are drawn. The word count sent to the
        // mode message covers the stuffed data only.
        val messageBits = AztecLayout.generateCheckWords(stuffedBits, totalBitsInLayer, wordSize)
        val messageSizeInWords = stuffedBits.size / wordSize
        val modeMessage = BitBuffer()
        val modeBits: BitBuffer
        // The mode message packs layers - 1 and words - 1. Compact symbols use 2 + 6 bits,
        // extended to 28 bits of 4-bit words; full symbols use 5 + 11 bits, extended to 40. A
        // compact symbol with 2 layers and 20 words stores 1 and 19.
        if (compact) {
            modeMessage.appendBits(layerCount - 1, 2)
            modeMessage.appendBits(messageSizeInWords - 1, 6)
            modeBits = AztecLayout.generateCheckWords(modeMessage, 28, 4)
        } else {
            modeMessage.appendBits(layerCount - 1, 5)
            modeMessage.appendBits(messageSizeInWords - 1, 11)
            modeBits = AztecLayout.generateCheckWords(modeMessage, 40, 4)
        }
        // Compact symbols are 11 modules wide plus 4 per layer. Full symbols start at 14 plus 4
        // per layer, before the reference lines are inserted.
        val baseMatrixSize = (if (compact) 11 else 14) + (layerCount shl 2)
        val alignmentMap = IntArray(baseMatrixSize)
        val matrixSize: Int
        // alignmentMap translates a base-grid coordinate into the output matrix. Compact symbols
        // get no reference lines, so their map is the identity.
        if (compact) {
            for (i in 0..<baseMatrixSize) {
                alignmentMap[i] = i
            }
            matrixSize = baseMatrixSize
        } else {
            // full symbols get a reference grid line every 15 modules
            val origCenter = baseMatrixSize / 2
            // One module is added on each side for every 15 modules out from the center. For
            // example, base 34 (5 layers) has origCenter 17, giving (16 / 15) * 2 + 35 = 37.
            matrixSize = (origCenter - 1) / 15 * 2 + (baseMatrixSize + 1)
            val center = matrixSize / 2
            for (i in 0..<origCenter) {
                // Coordinates move outward from the center and skip one module every 15. For i =
                // 15, newOffset is 16, so that module lands one step further out than in the base
                // grid.
                val newOffset = i / 15 + i
                alignmentMap[origCenter - i - 1] = center - newOffset - 1
                alignmentMap[origCenter + i] = newOffset + center + 1
            }
        }
        val matrix = BitGrid(matrixSize, matrixSize)
        var rowOffset = 0
        // Layer 0 is the outermost ring. Each layer is two modules thick and uses 8 * rowSize
        // bits, read as four runs of 2 * rowSize bits, one per side. That is why rowOffset moves
        // by rowSize shl 3.
        for (i in 0..<layerCount) {
            // For example, a compact symbol with 1 layer has rowSize 4 + 9 = 13, so the layer
            // reads 104 bits, the same capacity found above. A full symbol with 1 layer reads 16 *
            // 8 = 128.
            val rowSize = ((layerCount - i) shl 2) + (if (compact) 9 else 12)
            for (j in 0..<rowSize) {
                val columnOffset = j shl 1
                for (k in 0..1) {
                    // k picks the module across the two-module band and j the position along the
                    // side. Each of the four tests draws one side, turned a quarter turn from the
                    // side before it.
                    if (messageBits.get(rowOffset + columnOffset + k)) {
                        val layerOffset = i shl 1
                        matrix.set(alignmentMap[layerOffset + k], alignmentMap[layerOffset + j])
                    }
                    if (messageBits.get((rowSize shl 1) + rowOffset + columnOffset + k)) {
                        val layerOffset = i shl 1
                        matrix.set(alignmentMap[layerOffset + j], alignmentMap[baseMatrixSize - 1 - layerOffset - k])
                    }
                    if (messageBits.get((rowSize shl 2) + rowOffset + columnOffset + k)) {
                        val edge = baseMatrixSize - 1 - (i shl 1)
                        matrix.set(alignmentMap[edge - k], alignmentMap[edge - j])
                    }
                    if (messageBits.get(rowSize * 6 + rowOffset + columnOffset + k)) {
                        val layerOffset = i shl 1
                        matrix.set(alignmentMap[baseMatrixSize - 1 - layerOffset - j], alignmentMap[layerOffset + k])
                    }
                }
            }
            rowOffset += rowSize shl 3
        }
        // The mode bits go on a square around the center. Compact symbols put 7 bits per side at
        // distance 5, and full symbols put 10 bits per side at distance 7. The last two sides take
        // their bits in reverse, so the bits run around the square in one direction.
        val center = matrixSize / 2
        if (compact) {
            for (i in 0..<7) {
                val offset = center - 3 + i
                if (modeBits.get(i)) {
                    matrix.set(offset, center - 5)
                }
                if (modeBits.get(i + 7)) {
                    matrix.set(center + 5, offset)
                }
                if (modeBits.get(20 - i)) {
                    matrix.set(offset, center + 5)
                }
                if (modeBits.get(27 - i)) {
                    matrix.set(center - 5, offset)
                }
            }
        } else {
            for (i in 0..<10) {
                // i / 5 adds 1 for i from 5 to 9, which leaves the center module free. Offsets
                // then run from center - 5 to center - 1 and from center + 1 to center + 5.
                val offset = i / 5 + (center - 5 + i)
                if (modeBits.get(i)) {
                    matrix.set(offset, center - 7)
                }
                if (modeBits.get(i + 10)) {
                    matrix.set(center + 7, offset)
                }
                if (modeBits.get(29 - i)) {
                    matrix.set(offset, center + 7)
                }
                if (modeBits.get(39 - i)) {
                    matrix.set(center - 7, offset)
                }
            }
        }
        if (compact) {
            // The bullseye radius, 5 for compact and 7 for full, is the same distance the mode
            // bits were placed at.
            AztecLayout.drawBullsEye(matrix, center, 5)
        } else {
            AztecLayout.drawBullsEye(matrix, center, 7)
            // Full symbols also get reference lines at center plus or minus 0, 16, 32 and so on.
            // Each is a row and a column of every other module, starting on the center's parity. i
            // steps through base modules by 15 while j steps through output modules by 16, since
            // every 15 base modules gained one inserted line.
            var i = 0
            var j = 0
            while (i < baseMatrixSize / 2 - 1) {
                var k = center and 1
                while (k < matrixSize) {
                    val low = center - j
                    matrix.set(low, k)
                    val high = center + j
                    matrix.set(high, k)
                    matrix.set(k, low)
                    matrix.set(k, high)
                    k += 2
                }
                i += 15
                j += 16
            }
        }
        // scale up to at least 200 x 200 and center the symbol
        val inputWidth = matrix.width
        val outputWidth = Math.max(200, inputWidth)
        val inputHeight = matrix.height
        val outputHeight = Math.max(200, inputHeight)
        // multiple is the whole-number scale that fits both sides. For example, a 31 x 31 matrix
        // gives 200 / 31 = 6, which makes a 186-pixel symbol with 7 pixels of padding. A matrix
        // wider than 200 keeps scale 1 and gets no padding.
        val multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight)
        val leftPadding = (outputWidth - inputWidth * multiple) / 2
        // topPadding doubles as the current output row, moving down by multiple for each input
        // row.
        var topPadding = (outputHeight - inputHeight * multiple) / 2
        val result = BitGrid(outputWidth, outputHeight)
        var inputY = 0
        while (inputY < inputHeight) {
            var outputX = leftPadding
            var inputX = 0
            while (inputX < inputWidth) {
                if (matrix.get(inputX, inputY)) {
                    // Each set module becomes a filled multiple x multiple block.
                    result.setRegion(outputX, topPadding, multiple, multiple)
                }
                inputX++
                outputX += multiple
            }
            inputY++
            topPadding += multiple
        }
        return result
    }

    companion object {
        @JvmStatic
        fun asFixedList(array: Array<Any>): List<Any> {
            return array.asList()
        }

        @JvmStatic
        fun copyIntRange(destinationOffset: Int, startIndex: Int, endIndex: Int, source: IntArray, destination: IntArray) {
            System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex)
        }

        @JvmStatic
        fun copyObjectRange(destinationOffset: Int, startIndex: Int, endIndex: Int, source: Array<Any?>, destination: Array<Any?>) {
            System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex)
        }

        @JvmStatic
        fun copyObjectRangeWithDefaults(
            startIndex: Int,
            endIndex: Int,
            mask: Int,
            source: Array<Any?>,
            destination: Array<Any?>
        ) {
            copyObjectRange(
                0,
                if ((mask and 4) != 0) 0 else startIndex, if ((mask and 8) != 0) source.size else endIndex,
                source,
                destination
            )
        }

        @JvmStatic
        fun copyOfRangeChecked(source: Array<Any?>, fromIndex: Int, toIndex: Int): Array<Any?> {
            val length = source.size
            if (toIndex > length) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($length).")
            } else {
                return Arrays.copyOfRange(source, fromIndex, toIndex)
            }
        }

        @JvmStatic
        fun fillRange(array: Array<Any?>, element: Any?, fromIndex: Int, toIndex: Int) {
            Arrays.fill(array, fromIndex, toIndex, element)
        }


        @JvmStatic
        fun findMatchingFace(v: Int): Int {
            for (face in intArrayOf(1, 2, 3, 4, 5, 6)) {
                if (face - 1 == v) {
                    return face
                }
            }
            return 1
        }

        @JvmStatic
        fun isSamePageRequest(request: Bundle?, oldRequest: Bundle?): Boolean {
            if (request === oldRequest) return true
            if (request == null) return !(oldRequest!!.getInt(
                "android.media.browse.extra.PAGE",
                -1
            ) != -1 || oldRequest.getInt(
                "android.media.browse.extra.PAGE_SIZE", -1
            ) != -1
                    )
            if (oldRequest == null) return !(request.getInt(
                "android.media.browse.extra.PAGE",
                -1
            ) != -1 || request.getInt(
                "android.media.browse.extra.PAGE_SIZE", -1
            ) != -1
                    )

            return !(request.getInt("android.media.browse.extra.PAGE", -1)
                    != oldRequest.getInt("android.media.browse.extra.PAGE", -1)
                    || request.getInt("android.media.browse.extra.PAGE_SIZE", -1)
                    != oldRequest.getInt("android.media.browse.extra.PAGE_SIZE", -1)
                    )
        }

        @JvmStatic
        fun isNotContinuationByte(b: Byte): Boolean {
            // Bytes with the highest bit set but the next bit unset are continuation bytes: 10xxxxxx
            return b > -65
        }
    }
}

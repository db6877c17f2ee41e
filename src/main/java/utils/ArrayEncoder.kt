/*
 * Builds dash board elements from section data, splits whole amounts into near-equal parts,
 * compares element type pairs, computes a growth size, and feeds tab-separated config lines to a
 * parser. The helpers are independent static functions with no shared state; call order matters
 * only inside createElement and readTsvLines.
 */
package utils

import app.dash.BaseElement
import app.dash.BombElement
import app.dash.GoldCardElement
import app.dash.PairElement
import app.media.LogUtil
import app.resource.ConfigLineParser

import cn.lorrolix.domino.entity.ElementType
import com.badlogic.gdx.files.FileHandle
import com.badlogic.gdx.utils.Align
import com.badlogic.gdx.utils.StreamUtils
import model.BaseSection

import game.llk.ElementTypePair
import game.llk.LlkElement

import java.io.BufferedReader

/**
 * The game's helpers that R8 put into this class: splitting amounts and reading tab separated
 * configs, and the dash board's element factory. Its other members wait in pending/utils/ArrayEncoderWaiting.kt.
 */
open class ArrayEncoder {

    companion object
    {
        // Picks the element class by typeId, then sets the size to 96 by 168 before centring the
        // origin, since a centred origin is computed from the current size; initView is called
        // last.
        @JvmStatic
        fun createElement(param: BaseSection): BaseElement
        {
            val element: BaseElement
            element =
                if (param.typeId == ElementType.eleGold.id)
                {
                    GoldCardElement(param)
                }
                else if (param.typeId == ElementType.eleBomb.id)
                {
                    BombElement(param)
                }
                else
                {
                    PairElement(param)
                }
            element.setSize(96F, 168F)
            element.setOrigin(Align.center)
            element.initView()
            return element
        }

        // Returns b copies of a / b followed by a % b ones: (10, 3) gives [3, 3, 3, 1], (2, 5)
        // gives [1, 1], and b = 0 throws ArithmeticException.
        @JvmStatic
        fun splitIntoParts(a: Int, b: Int): ArrayList<Int>
        {
            var part1 = a / b
            var part2 = a % b
            val result = ArrayList<Int>()
            if (part1 > 0)
            {
                for (i in 0 until b)
                {
                    result.add(part1)
                }
            }
            if (part2 > 0)
            {
                for (i in 0 until part2)
                {
                    result.add(1)
                }
            }
            return result
        }


        // Performs the same split with the count first: (3, 10L) gives [3, 3, 3, 1].
        @JvmStatic
        fun splitLongIntoParts(b: Int, a: Long): ArrayList<Long>
        {
            var part1 = a / b.toLong()
            var part2 = a % b.toLong()
            val result = ArrayList<Long>()
            if (part1 > 0L)
            {
                for (i in 0 until b)
                {
                    result.add(part1)
                }
            }
            if (part2 > 0L)
            {
                for (i in 0 until part2)
                {
                    result.add(1L)
                }
            }
            return result
        }

        @JvmStatic
        fun isSamePair(nowE: ElementTypePair, ElementTypePair: ElementTypePair): Boolean
        {
            // Without the alternate skin the two types match in either order; with it, only type1
            // is compared.
            if (!LlkElement.useAltSkin)
            {
                return nowE.type1 == ElementTypePair.type1 && nowE.type2 == ElementTypePair.type2 || nowE.type1 == ElementTypePair.type2 && nowE.type2 == ElementTypePair.type1
            }
            return nowE.type1 == ElementTypePair.type1
        }

        // For example, growSize(5) is 24 and growSize(32) is 66.
        @JvmStatic
        fun growSize(index: Int): Int
        {
            // Four times the next size while small, twice it from 32 on
            return (index + 1) * (if (index < 32) 4 else 2)
        }

        /**
         * Reads a tab separated file, skips its first line, and passes each non-empty line with its fields to the parser.
         */
        @JvmStatic
        fun readTsvLines(tsvFile: FileHandle, parser: ConfigLineParser)
        {
            var line: String?
            var reader: BufferedReader? = null
            try
            {
                // Opens the file as UTF-8 with a 1048576-character buffer.
                reader = tsvFile.reader(1048576, "UTF-8")
                // skip header line
                reader.readLine()
                while (true)
                {
                    line = reader.readLine()
                    if (line == null) break
                    if (line.isEmpty()) continue
                    // Empty lines are skipped, but a line of spaces is passed on. Trailing empty
                    // fields are dropped, so a line of a, tab, b and two more tabs yields the
                    // fields a and b.
                    parser.parseLine(line, line.split("\t").dropLastWhile { it.isEmpty() }.toTypedArray())
                }
                StreamUtils.closeQuietly(reader)
                reader.close()

            }
            catch (e: Exception)
            {
                e.printStackTrace()
                // Any failure, including one thrown by the parser, is logged with the file path
                // and not rethrown, so the caller gets no signal and earlier lines have already
                // been passed on.
                LogUtil.logErrorWithException("readTsvLines() - path=" + tsvFile.path() + ",e=" + e.message, e)
            }
            finally
            {
                // Closes the reader whether reading ended normally or with an error.
                StreamUtils.closeQuietly(reader)
            }
        }
    }
}

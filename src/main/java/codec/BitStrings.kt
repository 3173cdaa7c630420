/*
 * Turns a byte into its eight-character binary string by taking the byte's two hex digits and
 * looking each one up in a digit-to-bits table.
 */
package codec

object BitStrings {

    /**
     * Maps each lowercase hex digit to its four-bit string, matching the lowercase output of
     * Integer.toHexString; filled once in init.
     */
    val nibbleBits = HashMap<String, String>()

    init {
        nibbleBits["0"] = "0000"
        nibbleBits["1"] = "0001"
        nibbleBits["2"] = "0010"
        nibbleBits["3"] = "0011"
        nibbleBits["4"] = "0100"
        nibbleBits["5"] = "0101"
        nibbleBits["6"] = "0110"
        nibbleBits["7"] = "0111"
        nibbleBits["8"] = "1000"
        nibbleBits["9"] = "1001"
        nibbleBits["a"] = "1010"
        nibbleBits["b"] = "1011"
        nibbleBits["c"] = "1100"
        nibbleBits["d"] = "1101"
        nibbleBits["e"] = "1110"
        nibbleBits["f"] = "1111"
    }

    fun byteToBits(byte: Byte): String {
        // A negative byte sign-extends to eight hex digits, so only the last two count, e.g. -1
        // gives ffffffff, then 11111111.
        val octest = Integer.toHexString(byte.toInt())
        var nibbleOne = ""

        var nibbleTwo = ""

        try {
            if (octest.length == 8) {
                nibbleOne = octest.substring(6, 7)
                nibbleTwo = octest.substring(7, 8)
            } else if (octest.length == 2) {
                nibbleOne = octest.substring(0, 1)
                nibbleTwo = octest.substring(1, 2)

            } else if (octest.length == 1) {
                // Values 0 to 15 give one digit, so the high nibble is padded with zero, e.g. 5
                // gives 00000101.
                nibbleOne = "0"
                nibbleTwo = octest.substring(0, 1)
            } else {
                nibbleTwo = ""
            }
        } catch (e: StringIndexOutOfBoundsException) {
            return ""
        }
        return "" + nibbleBits[nibbleOne] + nibbleBits[nibbleTwo]
    }
}

/*
 * Copies a collection's elements into arrays, using size() only as a starting length and then
 * following the iterator. If the iterator yields more elements than reported, the buffer grows by
 * about 1.5x; if it yields fewer, the result is trimmed or terminated, so the output reflects the
 * elements actually seen. toArray always returns a new Object array or the shared empty one.
 * toArrayInto fills the caller's array when it is large enough, or else allocates one of the same
 * component type.
 */
package util.collections

class CollectionArrays {
    companion object {
        /**
         * Shared zero-length result for empty input, returned as the same instance every time.
         */
        @JvmField
        val EMPTY_ARRAY: Array<Any?> = kotlin.arrayOfNulls(0)

        @JvmStatic
        fun toArray(collection: Collection<*>): Array<Any?> {
            var size = collection.size
            if (size == 0) {
                var emptyArray = CollectionArrays.EMPTY_ARRAY
                return emptyArray as Array<Any?>
            }
            var iterator = collection.iterator()
            // Covers a collection that reports a nonzero size but whose iterator yields nothing.
            if (!iterator.hasNext()) {
                var emptyArray2 = CollectionArrays.EMPTY_ARRAY
                return emptyArray2 as Array<Any?>
            }
            var r = kotlin.arrayOfNulls<Any?>(size)
            var i = 0
            while (true) {
                val next = iterator.next()
                var i2 = i + 1
                r[i] = next
                // The buffer is full. If iteration has ended, r already has exactly the right
                // length. Otherwise it must grow.
                if (i2 >= r.size) {
                    if (!iterator.hasNext()) {
                        break
                    }
                    // Grow by roughly 1.5x, capped near the maximum array size
                    var i3 = (i2 * 3) + 1
                    // For example, i2 = 10 gives (31) ushr 1 = 15. ushr treats a wrapped product
                    // as unsigned, so it stays positive.
                    var i4 = i3.ushr(1)
                    // The new length fails to exceed i2 only when i2 * 3 + 1 has wrapped far
                    // enough. The length is then pinned at the cap, unless i2 is already there.
                    if (i4 <= i2) {
                        if (i2 >= Int.MAX_VALUE - 2) {
                            throw OutOfMemoryError()
                        }
                        i4 = Int.MAX_VALUE - 2
                    }
                    r = java.util.Arrays.copyOf(r, i4)
                } else if (!iterator.hasNext()) {
                    // The iterator ended early. For example, if the reported size is 5 but 3
                    // elements arrive, the result has length 3.
                    r = java.util.Arrays.copyOf(r, i2)
                    break
                }
                i = i2
            }
            return r
        }

        @JvmStatic
        fun toArrayInto(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            var r = array
            var size = collection.size
            if (size == 0) {
                if (r.size > 0) {
                    // A null in slot 0 marks that no elements were written.
                    r[0] = null
                }
                return r
            }
            var iterator = collection.iterator()
            if (!iterator.hasNext()) {
                if (r.size > 0) {
                    r[0] = null
                }
                return r
            }
            // A fresh array keeps the caller's runtime component type, so a String array stays a
            // String array.
            var objArray = if (size <= r.size) r else java.lang.reflect.Array.newInstance(
                r.javaClass.getComponentType(),
                size
            ) as Array<Any?>
            var i = 0
            while (true) {
                val next = iterator.next()
                var i2 = i + 1
                objArray[i] = next
                if (i2 >= objArray.size) {
                    if (!iterator.hasNext()) {
                        // When the collection exactly fills the caller's array, that same array is
                        // returned.
                        r = objArray
                        break
                    }
                    // Grow by roughly 1.5x, capped near the maximum array size
                    var i3 = (i2 * 3) + 1
                    val length = i3.ushr(1)
                    if (length <= i2) {
                        if (i2 >= Int.MAX_VALUE - 2) {
                            throw OutOfMemoryError()
                        }
                        objArray = java.util.Arrays.copyOf(objArray, Int.MAX_VALUE - 2)
                    } else {
                        objArray = java.util.Arrays.copyOf(objArray, length)
                    }
                } else if (!iterator.hasNext()) {
                    // A newly allocated buffer is trimmed to the element count. The caller's own
                    // array instead gets a null right after the last element, at an index known to
                    // be in range because i2 < size.
                    if (objArray !== r) {
                        r = java.util.Arrays.copyOf(objArray, i2)
                        break
                    }
                    r[i2] = null
                    break
                }
                i = i2
            }
            return r
        }
    }
}

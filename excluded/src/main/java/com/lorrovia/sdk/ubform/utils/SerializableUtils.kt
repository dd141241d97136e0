/*
 * Converts a TargetingOptionsModel to and from bytes with Java object serialization, and the byte
 * array the first method returns is the input the second method reads back.
 */
package com.lorrovia.sdk.ubform.utils

import com.lorrovia.sdk.ubform.eventengine.TargetingOptionsModel
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.lang.reflect.InvocationTargetException

object SerializableUtils {
    fun targetingOptionsModelToByteArray(targetingOptions: TargetingOptionsModel): ByteArray {
        ByteArrayOutputStream().use { byteOut ->
            ObjectOutputStream(byteOut).use {
                it.writeObject(targetingOptions)
                it.flush()
            }
            // This runs after the inner use block has flushed and closed the object stream, so all
            // written object data is already in byteOut.
            return byteOut.toByteArray()
        }
    }

    @Throws(UnserializableException::class)
    fun byteArrayToTargetingOptionsModel(byteArray: ByteArray): TargetingOptionsModel {
        // Only InvocationTargetException and InvalidClassException become UnserializableException;
        // other read or cast failures propagate unchanged.
        try {
            ByteArrayInputStream(byteArray).use { byteIn ->
                ObjectInputStream(byteIn).use {
                    return it.readObject() as TargetingOptionsModel
                }
            }
        } catch (exception: InvocationTargetException) {
            throw UnserializableException()
        } catch (exception: InvalidClassException) {
            throw UnserializableException()
        }
    }
}

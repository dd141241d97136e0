/*
 * Stand-in for the cloud image-recognition service behind the scan, which cannot be had here.
 * The service keeps reference pictures per collection and scores a query picture against them.
 * This stand-in keeps a collection's references in the app's resources (res/raw/recognition_<id>,
 * one "<item id> <drawable name>" a line) and compares the pictures themselves.
 */
package com.imagerecognition

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * One item of the collection with how well it matches the query picture, from 0 to 100.
 */
data class RecognitionMatch(val itemId: String, val score: Int)

/**
 * Searches the collection [collectionId] for the items shown in a picture.
 */
class ImageRecognitionClient(private val context: Context, private val collectionId: String) {

    /**
     * Scores [picture] against every reference picture; each item keeps its best score. Items
     * scoring above 0 are returned, best first.
     */
    fun search(picture: Bitmap): List<RecognitionMatch> {
        val query = pixels(picture)
        return references().groupBy({ it.first }, { it.second })
            .map { (itemId, drawables) ->
                RecognitionMatch(itemId, drawables.maxOf { score(query, pixels(decode(it))) })
            }
            .filter { it.score > 0 }
            .sortedByDescending { it.score }
    }

    private fun references(): List<Pair<String, String>> {
        val resources = context.resources
        val id = resources.getIdentifier("recognition_$collectionId", "raw", context.packageName)
        if (id == 0) return emptyList()
        return resources.openRawResource(id).bufferedReader().readLines()
            .map { it.trim().split(Regex("\\s+")) }
            .filter { it.size == 2 }
            .map { it[0] to it[1] }
    }

    private fun decode(drawableName: String): Bitmap {
        val id = context.resources.getIdentifier(drawableName, "drawable", context.packageName)
        return BitmapFactory.decodeResource(context.resources, id)
    }

    /**
     * The picture scaled to [SIDE] x [SIDE], as its red, green and blue values in a row, each less
     * the mean of its colour, so that what is compared is the detail and not the overall colour.
     */
    private fun pixels(bitmap: Bitmap): DoubleArray {
        val scaled = Bitmap.createScaledBitmap(bitmap, SIDE, SIDE, true)
        val values = DoubleArray(SIDE * SIDE * 3)
        for (y in 0 until SIDE) for (x in 0 until SIDE) {
            val pixel = scaled.getPixel(x, y)
            val i = (y * SIDE + x) * 3
            values[i] = Color.red(pixel).toDouble()
            values[i + 1] = Color.green(pixel).toDouble()
            values[i + 2] = Color.blue(pixel).toDouble()
        }
        for (colour in 0 until 3) {
            val indices = colour until values.size step 3
            val mean = indices.sumOf { values[it] } / (SIDE * SIDE)
            indices.forEach { values[it] -= mean }
        }
        return values
    }

    /**
     * How alike the two pictures' details are, as a score from 0 to 100: the same picture scores
     * 100, unrelated ones about 0, and a plain picture without any detail 0.
     */
    private fun score(a: DoubleArray, b: DoubleArray): Int {
        var product = 0.0
        var squaresA = 0.0
        var squaresB = 0.0
        for (i in a.indices) {
            product += a[i] * b[i]
            squaresA += a[i] * a[i]
            squaresB += b[i] * b[i]
        }
        if (squaresA == 0.0 || squaresB == 0.0) return 0
        return (100 * product / sqrt(squaresA * squaresB)).roundToInt().coerceIn(0, 100)
    }

    private companion object {
        const val SIDE = 32
    }
}

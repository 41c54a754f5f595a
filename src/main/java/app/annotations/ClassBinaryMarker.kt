package app.annotations

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * Not applicable to PROPERTY targets
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)

annotation class ClassBinaryMarker

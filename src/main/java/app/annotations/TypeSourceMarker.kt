package app.annotations

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * Not applicable to class property targets
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)

annotation class TypeSourceMarker

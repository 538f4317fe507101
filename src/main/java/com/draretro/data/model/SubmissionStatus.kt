/*
 * Two states telling whether a form has been submitted.
 */
package com.draretro.data.model

enum class SubmissionStatus {
    SUBMITTED, NOT_SUBMITTED
}

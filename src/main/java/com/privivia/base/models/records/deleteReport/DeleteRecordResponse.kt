package com.privivia.base.models.records.deleteReport

/**
 * Answer to deleting a generated record file. Callers only check that the call succeeded, so no
 * field of the answer is read.
 */
class DeleteRecordResponse

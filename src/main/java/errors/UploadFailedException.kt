package errors

/** The server could not take an uploaded voice or singer recording: it reports the upload failed. */
class UploadFailedException : Exception("upload failed")

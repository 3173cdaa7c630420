package app.feature

/** The proof screen's content while the stored proof is read or made. */
internal data object UiStateLoading : UiMarker

/** A certificate that the screen's PDF viewer shows. */
internal interface CertificateState : UiStateMarker

/** No certificate opened in the PDF viewer yet. */
internal data object ProductFlowCollector : UiStateMarker

/*
 * Interface that joins Decoder and RecordReader and also exposes an owning Node and JsonMapper
 * content.
 */
package app.serial;

import app.storage.Decoder;
import app.storage.RecordReader;

public interface ContentNode extends Decoder, RecordReader {
    Node getOwner();
    JsonMapper getContent();
}

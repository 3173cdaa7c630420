/*
 * Single-method contract that combines a Measurable, a string and two SingerRecordStrategy values
 * into one SyncRequest.
 */
package app.bridge2;

import app.config.Measurable;
import sync.SingerRecordStrategy;
import sync.SyncRequest;

public interface RequestBuilder {
    SyncRequest buildRequest(Measurable measurable, String str, SingerRecordStrategy singerRecordStrategy, SingerRecordStrategy singerRecordStrategy2);
}

/*
 * Contract for turning a `SingerRecordStrategy` into a `StrategyResult`.
 */
package app.banner.api;

import result.StrategyResult;

import strategy.SingerRecordStrategy;

public interface ViewFactory {
    StrategyResult create(SingerRecordStrategy strategy);
}

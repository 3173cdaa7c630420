/*
 * Runs as a coroutine state machine. On first resume it passes owner.source.dataSource.changes()
 * and 150L to Fb.t_2.l, then collects the result with a MultiCollector built from owner and 8.
 * label becomes 1 before collecting, so a resume after suspension ends with Unit.
 */
package app.repository

import explore.MultiCollector

class PollingCoroutine(val owner: ChangeWatcher, completion: Y9.a_2?) :
    aa.i_2(2, completion),
    Function2<Any?, Any?, Any?> {
    /**
     * Holds 0 before start and 1 once collection has begun; any other value throws on resume.
     */
    var label: Int = 0

    /**
     * Each invoke builds a fresh instance through create, so every run starts with label 0.
     */
    override operator fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope as Cb.G_2, completion as Y9.a_2) as PollingCoroutine).invokeSuspend(
            Unit,
        )

    override fun create(value: Any?, completion: Y9.a_2): Y9.a_2 {
        return PollingCoroutine(owner, completion)
    }

    override fun invokeSuspend(obj: Any): Any {
        val suspended = Z9.a_2.COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            U7.A0_2.T(obj)
        } else {
            U7.A0_2.T(obj)
            val changes = Fb.t_2.l(
                owner.source.dataSource.changes(),
                150L,
            )
            label = 1
            if (changes.collect(
                    MultiCollector(owner, 8),
                    this,
                ) === suspended
            ) {
                return suspended
            }
        }
        return Unit
    }
}

package app.main

import dao.ProofDaoImpl
import dao.ProofIdCallable
import prooflocal.ProofLocalDataSource
import repositories.ProofRepositoryImpl

internal class DeleteProofByIdCoroutine(private val owner: ProofInteractor, private val proofId: String) {

    /**
     * Unlike CreateProofCoroutine, this does not emit proofEvents after the database call.
     */
    suspend fun run() {
        val proofDao = ((owner.proofRepository as ProofRepositoryImpl).localSource as ProofLocalDataSource).dao as ProofDaoImpl
        z4.r_2.y(proofDao.database, ProofIdCallable(proofDao, proofId, 1))
    }
}

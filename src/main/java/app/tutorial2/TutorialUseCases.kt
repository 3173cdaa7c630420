package app.tutorial2

import org.bridera.beltara.models.tutorials.TutorialVariant

/** The stored tutorial variant (FirstLaunchDependencies; its body is FirstLaunchCollector). */
interface FirstLaunchReader {
    suspend operator fun invoke(): TutorialVariant?
}

/** Stores the tutorial group a user is assigned to and reports it (TutorialDependencies; its body is TutorialGroupAssignment). */
interface TutorialGroupAssigner {
    suspend operator fun invoke(variant: TutorialVariant)
}

/** Marks the first launch as done (FirstLaunchUseCase). */
interface FirstLaunchWriter {
    suspend fun launchFirstRun()
}

/** The tutorial variant the remote config assigns (ConfigDependencies). */
interface AppStateRepository {
    suspend operator fun invoke(): TutorialVariant
}

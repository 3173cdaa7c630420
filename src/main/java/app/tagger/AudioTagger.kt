package app.tagger

/**
 * The audio tagger the Koin table keeps as a single (app/di10/ModuleDefinition 2, registered as [DataSource] by
 * app/main/KoinModuleLambdas 4) and AudioTaggerHolder hands on. It takes nothing and nothing reads a member of it.
 */
class AudioTagger : DataSource

package app.audio

import app.manager.ManagerFactory

/** Built by ServiceDefinitions 15 with no arguments (the context and image loader it resolves are not handed in); nothing reads a member of it. */
class ArtworkLoader : ManagerFactory

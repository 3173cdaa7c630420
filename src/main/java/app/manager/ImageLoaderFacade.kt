package app.manager

import app.services.ImageLoaderProvider

/**
 * Базовая реализация [ImageLoaderProvider].
 */
class ImageLoaderFacade(imageLoaderManager: ImageLoaderManager) : ImageLoaderProvider, ImageLoaderManager

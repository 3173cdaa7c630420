package app.manager

import app.image.ImageLoaderProvider
import app.images.ImageLoaderProvider as ImageLoaderManager

/**
 * Базовая реализация [ImageLoaderProvider].
 */
class ImageLoaderFacade(imageLoaderManager: ImageLoaderManager) : ImageLoaderProvider, ImageLoaderManager by imageLoaderManager

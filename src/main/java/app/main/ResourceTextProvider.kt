/*
 * Supplies resource texts by name by passing each lookup straight to the resources repository.
 */
package app.main

import app.repository.ResourcesRepository
import org.bridera.beltara.models.resources.ResTextName

class ResourceTextProvider(
  val resourcesRepository: ResourcesRepository,
) : ResourcesInteractor, PlaybackState {

  override fun getText(name: ResTextName): String {
    return resourcesRepository.getText(name)
  }
}

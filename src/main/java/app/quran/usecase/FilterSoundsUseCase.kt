/*
 * Keeps only the repository's content items that loadRange accepts for the selected qari. Each
 * kept item's index in the full list is recorded alongside it, so the two returned lists are
 * always the same length.
 */
package app.quran.usecase

import app.api.RemoteDataSource
import app.storage.ContentItem

class FilterSoundsUseCase(val repository: RemoteDataSource) {
    suspend operator fun invoke(selectedQariId: Int): Pair<ArrayList<ContentItem>, ArrayList<Int>> {
        val filteredList = ArrayList<ContentItem>()
        val positionList = ArrayList<Int>()
        val contentItems: List<ContentItem> = repository.loadUser() as List<ContentItem>
        contentItems.forEachIndexed { index, contentItem ->
            if ((repository.loadRange(contentItem.id, selectedQariId) as Boolean)) {
                filteredList.add(contentItem)
                // This is the index in the unfiltered list. For example, if only items 0 and 3
                // pass, the positions are [0, 3].
                positionList.add(index)
            }
        }
        return Pair<ArrayList<ContentItem>, ArrayList<Int>>(filteredList, positionList)
    }
}

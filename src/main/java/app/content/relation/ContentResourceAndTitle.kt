/*
 * Pairs a content resource row with its title row, both embedded so that Room maps the columns of
 * one query result into the two entities.
 */
package app.content.relation

import androidx.room.Embedded
import app.content.entity.ContentResourceEntity
import app.content.entity.ContentResourceTitleEntity

data class ContentResourceAndTitle(
    @Embedded val contentResourceEntity: ContentResourceEntity,
    @Embedded val contentResourceTitle: ContentResourceTitleEntity
)

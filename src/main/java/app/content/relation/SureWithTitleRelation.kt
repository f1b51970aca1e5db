package app.content.relation

import androidx.room.Embedded
import app.sure.entity.SureEntity
import app.sure.entity.SureTitleEntity

/**
 * Relation class mapping a Surah to its corresponding Title.
 */
data class SureWithTitleRelation(
    @Embedded
    val sureEntity: SureEntity,

    @Embedded
    val sureTitleEntity: SureTitleEntity
)

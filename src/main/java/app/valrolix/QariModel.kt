/*
 * Holds display data for one qari entry; callers must use the public constructor, which takes
 * downloadedSound second and passes it on in the primary order.
 */
package app.valrolix

data class QariModel private constructor(
    val imageResourcesId:Int,
    val qariName:String,
    val qariEnName:String,
    val isSelected:Boolean,
    val downloadedSound:Int,
    val isLock:Boolean
){
    constructor(
        imageResourcesId:Int,
        downloadedSound:Int,
        qariName:String,
        qariEnName:String,
        isSelected:Boolean,
        isLock:Boolean
    ) : this(imageResourcesId, qariName, qariEnName, isSelected, downloadedSound, isLock)
}

package app.update

import android.content.Context
import app.update3.RepositoryHolder
import com.prilavel.home.ui.activity.HomeActivity

class UpdateController(context: Context, val repositoryHelper: RepositoryHolder, val dialogPresenter: UpdateDialogPresenter) {
    lateinit var homeActivity: HomeActivity
}

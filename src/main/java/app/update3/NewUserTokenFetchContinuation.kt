package app.update3

/**
 * Suspend block that requests a new user token from the authentication API.
 */
fun UpdateUserTokenRepositoryImpl.fetchNewUserToken() = suspend { authenticationApi.getNewUserToken() }

package app.login.model

/**
 * A sign-in request; the prompts greet the user by the first word of fName.
 */
class ServiceRequest(var data: Data? = null) {
    class Data(var customerFBData: CustomerFBData? = null)

    class CustomerFBData(var fName: String? = null)
}

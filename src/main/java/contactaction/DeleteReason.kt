package contactaction

/** Why a contact is deleted. */
enum class DeleteReason { USER_ACTION }

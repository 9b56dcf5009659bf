/* Stand-in for the renamed Rx scheduler made from an executor: work runs on that executor. */
package uploadfilter

import java.util.concurrent.Executor

class UploadFilterOperator(executor: Executor) : Executor by executor

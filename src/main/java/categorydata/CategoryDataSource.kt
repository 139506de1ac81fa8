package categorydata

import app.usecase.ApiResult
import app.usecase.JobCanceller
import categories.CreationResult
import pj.LorsaRioRepository

/** Creates an IT documentation password category; setName must be called before it runs. */
class CategoryDataSource(private val repository: LorsaRioRepository) : JobCanceller<CreationResult>() {
    private lateinit var name: String

    fun setName(name: String) {
        this.name = name
    }

    override fun execute(): ApiResult<CreationResult> {
        val category = repository.createPasswordCategory(name)
        return ApiResult.Success(CreationResult.Success(category.Id.orEmpty(), category.Name ?: name))
    }
}

package in.selvavio.nucleus;

import in.selvavio.nucleus.service.interfaces.IQueryBuilder;
import in.selvavio.nucleus.service.interfaces.IRestLogic;

import org.bson.Document;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

@SpringBootTest
class NucleusApplicationTests {

    @Autowired
    private IRestLogic restLogic;

    @Autowired
    private IQueryBuilder queryBuilder;

    @Test
    void filterBecomesOneQueryOfAllItsAttributes() {
        String filter = "age>=30&city==Pune,Delhi&name=@ra&score<5&rank<=9&level>2&state!=Goa";
        assertTrue(restLogic.isValidFilter(filter));
        Document query = queryBuilder.mongoSearchQuery(restLogic.getAttributeMap(filter)).getQueryObject();
        assertEquals(Document.parse("{age: {$gte: '30'}, city: {$in: ['Pune', 'Delhi']}, name: /\\Qra\\E/,"
                + " score: {$lt: '5'}, rank: {$lte: '9'}, level: {$gt: '2'}, state: {$ne: 'Goa'}}"),
                Document.parse(query.toJson()));
    }

    @Test
    void emptyOrNullFilterIsNotValid() {
        assertFalse(restLogic.isValidFilter(""));
        assertFalse(restLogic.isValidFilter(null));
    }
}
